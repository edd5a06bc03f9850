/*
 * Builds a TopicsService on the platform TopicsManager obtained from the given context.
 */
package bradazo;

import android.adservices.topics.TopicsManager;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class TopicsClient extends TopicsService
{

public TopicsClient(Context context)
{
// The manager comes from a static helper because no instance code may run before the super call.
super(manager(context));
}

private static TopicsManager manager(Context context)
{
Object systemService=context.getSystemService(TopicsManager.class);
Intrinsics.checkNotNullExpressionValue(systemService,
                  "context.getSystemService\u2026opicsManager::class.java)");
return (TopicsManager) systemService;
}
}
