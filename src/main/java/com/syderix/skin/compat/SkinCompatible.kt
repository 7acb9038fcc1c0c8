package com.syderix.skin.compat

// Marker interface without members.
interface SkinCompatible
