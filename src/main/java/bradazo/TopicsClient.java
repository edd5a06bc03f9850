package bradazo;

import android.adservices.topics.TopicsManager;
import android.content.Context;

public final class TopicsClient extends TopicsService
{

public TopicsClient(Context context)
{
// Looks up the platform TopicsManager and hands it to the superclass.
Object systemService=context.getSystemService(TopicsManager.class);
g4.a_2.g(systemService,
                  "context.getSystemService\u2026opicsManager::class.java)");
super((TopicsManager) systemService);
}
}
