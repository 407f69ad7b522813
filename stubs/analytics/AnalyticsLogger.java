// Stand-in for the analytics logger (analytics.AnalyticsLogger): another name of the analytics stand-in analytics.Analytics.
package analytics;

public class AnalyticsLogger extends Analytics {
}
