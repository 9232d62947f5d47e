package com.selvero.fruit.wallpapers;

/**
 * Settings record, filled from string resources or read from the remote database node, which maps
 * it by these field names. bots copies each field into the preferences under its own key.
 */
public class AppConfig {
    /**
     * Each field name is the key the database node stores it under, so renaming one leaves values
     * already stored there unmapped. A long that the node lacks stays 0.
     */
    public String wesley;       // "ladders": ad app id
    public String inferior;     // "senators": ad unit
    public long vegetation;     // "houston": percent chance of ads in a launch
    public long uninstall;      // "mareechi": ads per launch
    public long details;        // "tobago": every how many thumbnail views an ad may show
    public long apostle;        // "succeeded"
    public long binds;          // "kaamil"
    public String vaageesh;     // "grange"
    public String ilamporai;    // "hammad"
    public String motors;       // "funding"
    public String widow;        // "busted": comma list, the first field is the ad's delay in seconds
}
