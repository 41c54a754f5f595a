/*
 * Plain weather holder: four public string fields (province, city, temperature and weather text),
 * each also read through a getter, and Serializable so an instance can be stored in a Bundle or
 * Intent.
 */
package com.lorranix.module.model;

import java.io.Serializable;

/**
 * Current weather shown on the service tab.
 */
public class XCWeatherBean implements Serializable {
    public String province;
    public String city;
    public String temperature;
    public String weather;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWeather() {
        return weather;
    }
}
