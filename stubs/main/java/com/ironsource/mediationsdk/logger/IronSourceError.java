/* Stand-in for the IronSource mediation SDK, which no reachable registry serves: only what the app calls. */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
