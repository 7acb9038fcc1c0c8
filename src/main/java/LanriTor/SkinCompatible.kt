package LanriTor

// Marker interface without members.
interface SkinCompatible
