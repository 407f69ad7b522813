// Stand-in for the analytics manager (managers.analytics.Analytics): another name of the analytics stand-in analytics.Analytics.
package com.cylerex.skradio.managers.analytics;

public class Analytics extends analytics.Analytics {
}
