/*
 * Turns the platform Topics call into a Kotlin suspending call. requestTopics builds a platform
 * request from a TopicsRequest and hands the manager an OutcomeReceiver that resumes the
 * continuation, then returns the suspend marker. On re-entry it rethrows the platform error, or
 * else converts the platform answer into a TopicsList of Topic values.
 */
package bradazo;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.TopicsManager;
import android.os.OutcomeReceiver;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class TopicsService
{
/**
 * The platform Topics API.
 */
public final TopicsManager manager;

public TopicsService(TopicsManager manager)
{
this.manager=manager;
}

/**
 * Suspends until the platform answers; TopicsContinuation re-enters with label 1 and the
 * GetTopicsResponse (or the error) as its result.
 */
public static Object requestTopics(TopicsService service,TopicsRequest request,Continuation continuation)
{
TopicsContinuation cont;
// A TopicsContinuation whose label has the sign bit set is this call being resumed, and clearing
// the bit restores its state; any other continuation gets a fresh wrapper around the caller.
if(continuation instanceof TopicsContinuation&&(((TopicsContinuation)continuation).label&Integer.MIN_VALUE)!=0)
    {
    cont=(TopicsContinuation)continuation;
    cont.label-=Integer.MIN_VALUE;
    }
else
    cont=new TopicsContinuation(service,continuation);
Object result=cont.result;
if(cont.label==0)
    {
    ResultKt.throwOnFailure(result);
    cont.receiver=service;
    cont.label=1;
    GetTopicsRequest platformRequest=new GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation)
            .build();
    // Runnable::run delivers the answer on whatever thread the platform calls back on, so
    // resumeWith may run before this method has returned.
    service.manager.getTopics(platformRequest,Runnable::run,new OutcomeReceiver<GetTopicsResponse,Exception>()
    {
    public void onResult(GetTopicsResponse response)
    {
    cont.resumeWith(response);
    }

    public void onError(Exception error)
    {
    cont.resumeWith(ResultKt.createFailure(error));
    }
    });
    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
ResultKt.throwOnFailure(result);
List<Topic>topics=new ArrayList<>();
// Fields are reordered into Topic(topicId, taxonomyVersion, modelVersion): platform Topic(1, 2, 3)
// becomes Topic(3, 1, 2).
for(android.adservices.topics.Topic topic:((GetTopicsResponse)result).getTopics())
    topics.add(new Topic(topic.getTopicId(),topic.getTaxonomyVersion(),topic.getModelVersion()));
return new TopicsList(topics);
}
}
