/*
 * Wraps the topic list returned by the Topics API and gives it equality and hashing that ignore
 * order.
 */
package bradazo;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TopicsList
{
/**
 * The result of Topics API.
 */
public final List<Topic>topics;

public TopicsList(List<Topic>topics)
{
Intrinsics.checkNotNullParameter(topics,
                  "topics");
this.topics=topics;
}

public boolean equals(Object obj)
{
if(this==obj)
    return true;
if(obj instanceof TopicsList)
    {
List<Topic>topics=this.topics;
    // Sizes are compared first and then the topics as sets, so [A,B] equals [B,A], and [A,A,B]
    // also equals [A,B,B] because repeat counts are not compared.
    if(topics.size()!=((TopicsList)obj).topics.size())
        return false;
    Set<Topic> topicsSet=new HashSet<>((Collection<Topic>) topics);
return Intrinsics.areEqual(topicsSet,new HashSet<>((Collection<Topic>) ((TopicsList)obj).topics));
    }

return false ;
}

public int hashCode()
{
// Order-free like equals, so equal lists hash alike.
return new HashSet<>((Collection<Topic>) topics).hashCode();
}

public String toString()
{
    StringBuilder stringBuilder=new StringBuilder();
stringBuilder.append("Topics=");
stringBuilder.append(topics);
return stringBuilder.toString();
}
}
