// Stand-in for the analytics logger named analytics.BannerAd: another name of the analytics stand-in analytics.Analytics.
package analytics;

public class BannerAd extends Analytics {
}
