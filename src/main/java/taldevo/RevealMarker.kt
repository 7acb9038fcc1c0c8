package taldevo

/**
 * Declares no members; TaldeVoCache implements it only as a marker.
 */
interface RevealMarker
