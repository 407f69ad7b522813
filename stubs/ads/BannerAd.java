// Stand-in for the ads SDK banner (ads.BannerAd): another name of the ads stand-in ads.AdBanner; the factory builds this one.
package ads;

public class BannerAd extends AdBanner {
}
