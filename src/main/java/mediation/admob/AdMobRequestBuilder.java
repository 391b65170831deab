/*
 * Builds each AdMob ad request from the consent context and the network settings. Targeting and
 * the family and child flags go on the builder, while the other tags are collected in an extras
 * bundle that is attached only when it holds something.
 */
package mediation.admob;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import com.google.android.gms.ads.AdRequest;

import app.ads.sdk.model.ConsentContext;

public final class AdMobRequestBuilder {

	/** The user settings */
	public ConsentContext consentContext;
	public boolean nonPersonalizedAds;
	public AdMobSettings settings;

	public AdMobRequestBuilder(AdMobSettings settings) {
		super();
		this.settings = settings;
		this.nonPersonalizedAds = false;
	}

	/**
	 * build the AdRequest to load an ad
	 */
	public final AdRequest buildRequest() {
		AdRequest.Builder builder = new AdRequest.Builder();

		Bundle extras = new Bundle();

		// Non-personalized mode adds "npa" = "1" and also skips the gender and birthday targeting
		// below.
		if (this.nonPersonalizedAds) {
			extras.putString("npa", "1");
		}
		// enhanced targeting
		if (!this.nonPersonalizedAds && this.consentContext != null) {
			// set the gender (0 unknown, 1 male, 2 female)
			if (this.consentContext.gender != null) {
				// MALE gives 1 and FEMALE gives 2; any other value keeps 0, which is still passed
				// to setGender.
				int gender = 0;
				switch (this.consentContext.gender) {
					case MALE:
						gender = 1;
						break;
					case FEMALE:
						gender = 2;
						break;
					default:
						break;
				}
				builder.setGender(gender);
			}
			boolean hasBirthdate = this.consentContext.birthDate != null;
			if (hasBirthdate) {
				builder.setBirthday(this.consentContext.getBirthDate());
			}
		}

		// The families flag is sent both as an extras key and through the builder.
		if (this.settings.designedForFamilies) {
			extras.putBoolean("is_designed_for_families", true);
			builder.setIsDesignedForFamilies(true);
		}
		if (this.settings.childDirected) {
			builder.tagForChildDirectedTreatment(true);
		}
		if (this.settings.underAgeOfConsent) {
			extras.putBoolean("tag_for_under_age_of_consent", true);
		}
		if (this.settings.maxAdContentRating != null) {
			extras.putString("max_ad_content_rating", this.settings.maxAdContentRating);
		}
		// With personalized ads, no families or under-age flag and no rating, the bundle stays
		// empty and no extras are added.
		if (!extras.isEmpty()) {
			builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
		}

		return builder.build();
	}

}
