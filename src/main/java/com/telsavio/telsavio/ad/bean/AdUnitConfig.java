/*
 * Describes one ad unit: name, numeric id, weight, unit string, load delay in seconds, minimum
 * show delay and a platform cache type. Gson fills it through the no-arg constructor. The other
 * constructors set fields through the setters and leave the rest at their initializers.
 */
package com.telsavio.telsavio.ad.bean;

import com.google.gson.annotations.SerializedName;

public class AdUnitConfig {

    @SerializedName("name")
    private String name = null;

    @SerializedName("id")
    private int id = 0;

    @SerializedName("weight")
    private int weight = 0;

    @SerializedName("unit")
    private String unit = null;

    @SerializedName("loadDelaySec")
    private int loadDelaySec = 0;

    @SerializedName("showDelayMin")
    private double showDelayMin = 0;

    @SerializedName("platform_cache_type")
    private int platformCacheType = 100001;

    /**
     * Used when Gson or code builds the object, so every field starts at its initializer.
     */
    public AdUnitConfig() {

    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setPlatformCacheType(int platformCacheType) {
        this.platformCacheType = platformCacheType;
    }

    public void setShowDelayMin(double showDelayMin) {
        this.showDelayMin = showDelayMin;
    }

    public int getPlatformCacheType() {
        // A stored 0, whether from JSON or setPlatformCacheType, reads back as the field's default
        // of 100001.
        return platformCacheType == 0 ? 100001 : platformCacheType;
    }

    public int getId() {
        return this.id;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getShowDelayMin() {
        return showDelayMin;
    }

    public String getName() {
        return this.name;
    }

    public int getWeight() {
        return this.weight;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLoadDelaySec(int loadDelaySec) {
        this.loadDelaySec = loadDelaySec;
    }

    public int getLoadDelaySec() {
        return this.loadDelaySec;
    }

    /**
     * Fields that are not passed keep their initializers, such as loadDelaySec 0 and
     * platformCacheType 100001.
     */
    public AdUnitConfig(String name, int id, int weight, String unit) {
        setName(name);
        setId(id);
        setWeight(weight);
        setUnit(unit);
    }

    public AdUnitConfig(String name, int id, int weight, String unit, int loadDelaySec) {
        setName(name);
        setId(id);
        setWeight(weight);
        setUnit(unit);
        setLoadDelaySec(loadDelaySec);
    }

    /**
     * This overload and the next differ only in the sixth parameter. An int argument such as 5
     * selects the platformCacheType one, while 5.0 or 1.5 selects this showDelayMin one.
     */
    public AdUnitConfig(String name, int id, int weight, String unit, int loadDelaySec, double showDelayMin) {
        setName(name);
        setId(id);
        setWeight(weight);
        setUnit(unit);
        setLoadDelaySec(loadDelaySec);
        setShowDelayMin(showDelayMin);
    }

    public AdUnitConfig(String name, int id, int weight, String unit, int loadDelaySec, int platformCacheType) {
        setName(name);
        setId(id);
        setWeight(weight);
        setUnit(unit);
        setLoadDelaySec(loadDelaySec);
        setPlatformCacheType(platformCacheType);
    }
}
