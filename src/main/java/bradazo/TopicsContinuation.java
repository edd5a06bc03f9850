/*
 * Continuation that, when resumed, stores the value it received and re-enters
 * TopicsService.requestTopics with itself.
 */
package bradazo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TopicsContinuation extends ContinuationImpl
{
public TopicsService receiver;
public int label;
public Object result;
public final TopicsService service;

public TopicsContinuation(TopicsService service,Continuation completion)
{
    super(completion);
    this.service=service;
}

@Override
public final Object invokeSuspend(Object obj)
{
result=obj;
// Sets the sign bit of label before re-entry and leaves its lower bits unchanged.
this.label|=Integer.MIN_VALUE;
return TopicsService.requestTopics(this.service,null,this );
}

}
