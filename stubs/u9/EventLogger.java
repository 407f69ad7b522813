// Stand-in for the analytics logger (u9.EventLogger, the app's own obfuscated name): another name of the analytics stand-in analytics.Analytics.
package u9;

public class EventLogger extends analytics.Analytics {
}
