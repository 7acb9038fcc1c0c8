package com.appsflyer.adrevenue.adnetworks.generic;

/**
 * Stand-in for AppsFlyer ad revenue's mediation networks (the connector is not served here).
 */
public enum MediationNetwork {
    googleadmob
}
