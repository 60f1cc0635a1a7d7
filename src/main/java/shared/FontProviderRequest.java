package shared;

import androidx.core.provider.FontRequest;

import java.util.List;

/** androidx's FontRequest under the name the files give it. */
public final class FontProviderRequest {
    public final FontRequest request;

    public FontProviderRequest(String providerAuthority, String providerPackage, String query, List<List<byte[]>> certificates) {
        this.request = new FontRequest(providerAuthority, providerPackage, query, certificates);
    }
}
