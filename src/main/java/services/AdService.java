package services;

/** Ad service of the platform (LorroLix.adService); the phone's is app.ads.AdsManager. */
public interface AdService {
}
