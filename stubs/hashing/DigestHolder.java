// Stand-in for Glide's package-private SafeKeyGenerator.PoolableDigestContainer: a pooled message digest.
package hashing;

import java.security.MessageDigest;

public final class DigestHolder {
    public final MessageDigest messageDigest;

    public DigestHolder(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
