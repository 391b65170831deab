package app.sharemodel;

import com.facebook.share.model.ShareModel;

/**
 * Declares no methods. P is bounded to ShareModel, and E to a builder type.
 */
public interface ShareModelBuilder<P extends ShareModel, E extends ShareModelBuilder> {
}
