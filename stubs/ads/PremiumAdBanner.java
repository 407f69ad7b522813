// Stand-in for the premium ads banner type (ads.PremiumAdBanner): another name of the ads stand-in; the factory never builds it.
package ads;

public class PremiumAdBanner extends AdBanner {
}
