/*
 * Receives ad load failures and builds a text description from the error's domain, code and
 * message.
 */
package app.callbacks;

import ads.AdEventListener;
import ads.LoadError;

public final class AdErrorLogger extends AdEventListener {
    @Override
    public final void onAdFailedToLoad(LoadError error) {
        // Describe the error; the description is not logged.
        final String errorInfo = String.format(
                "domain: %s, code: %d, message: %s",
                error.domain,
                error.code,
                error.message);
    }
}
