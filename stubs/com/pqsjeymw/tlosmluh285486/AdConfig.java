// Stand-in for the Airpush ad SDK, an ad service that is not rebuilt here (see README): the kinds
// of ad the game asks for.
package com.pqsjeymw.tlosmluh285486;

public class AdConfig {
	public enum AdType {
		smartwall;
	}
}
