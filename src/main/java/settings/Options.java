/*
 * Holds an immutable set of settings copied field by field from a Builder whose public fields are
 * set directly. A default Builder yields disabled, offset 0, uncached, limit 1, no VideoOptions
 * and not verbose.
 */
package settings;

import com.google.android.gms.ads.VideoOptions;

public final class Options {
	public final boolean enabled;
	public final int offset;
	public final boolean cached;
	public final int limit;
	public final VideoOptions handler;
	public final boolean verbose;

	public Options(Options.Builder builder) {
		enabled = builder.enabled;
		offset = builder.offset;
		cached = builder.cached;
		limit = builder.limit;
		handler = builder.handler;
		verbose = builder.verbose;
	}

	public static final class Builder {
		public boolean enabled = false;
		public int offset = 0;
		public boolean cached = false;
		public int limit = 1;
		public VideoOptions handler;
		public boolean verbose = false;

	}
}
