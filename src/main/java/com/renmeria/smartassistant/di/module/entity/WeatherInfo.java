package com.renmeria.smartassistant.di.module.entity;

/**
 * Answer of getWeatherInfo; no caller reads any member of it yet.
 */
public class WeatherInfo {
}
