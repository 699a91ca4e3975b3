package ad.intf;

/**
 * Events a provider reports back to N7Ad; each carries the provider's detail as a string.
 */
public interface n7ad_callback {
    void adsStart(String sName);
    void adsError(String sName);
    void adsFinish(String sName);
    void adsClick(String sName);
}
