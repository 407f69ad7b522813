// Stand-in for the analytics logger (app.analytics.Analytics): another name of the analytics stand-in analytics.Analytics.
package app.analytics;

public class Analytics extends analytics.Analytics {
}
