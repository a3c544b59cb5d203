package app.storage;

import c.g.a.a.r2.k;
import c.g.a.a.r2.u;

/**
 * Hands back the same source instance on every call rather than a new one.
 */
public final class MediaSourceHolder implements k.a_2 {
    public final u source;

    public MediaSourceHolder(u source) {
        this.source = source;
    }

    @Override
    public k a() {
        return this.source;
    }
}
