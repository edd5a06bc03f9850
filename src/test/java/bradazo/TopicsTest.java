/*
 * Tests requestTopics under Robolectric with a hand-written continuation that stores whatever it
 * is resumed with. The cases are no Topics service at all, and a shadow manager that answers at
 * once. It also checks the value types' equality, hashing and text.
 */
package bradazo;

import static org.junit.Assert.*;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.TopicsManager;
import android.os.OutcomeReceiver;

import java.util.Arrays;
import java.util.concurrent.Executor;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class TopicsTest {
    @Implements(TopicsManager.class)
    public static class ShadowTopicsManager {
        /**
         * These are static so the test can read the last request the shadow received and choose
         * whether the next call fails.
         */
        static GetTopicsRequest request;
        static Exception error;

        @Implementation
        protected void getTopics(GetTopicsRequest request, Executor executor, OutcomeReceiver<GetTopicsResponse, Exception> receiver) {
            ShadowTopicsManager.request = request;
            // The executor passed in by requestTopics runs the task inline, so the continuation is
            // resumed before request returns.
            executor.execute(() -> {
                if (error != null) receiver.onError(error);
                else receiver.onResult(new GetTopicsResponse.Builder(Arrays.asList(
                        new android.adservices.topics.Topic(1, 2, 3), new android.adservices.topics.Topic(4, 5, 6))).build());
            });
        }
    }

    private Object result;

    private Object request(boolean record) {
        // A TopicsClient is passed where a TopicsService is expected; the anonymous continuation
        // records the resumed value in result.
        return TopicsService.requestTopics(new TopicsClient(RuntimeEnvironment.getApplication()), new TopicsRequest("sdk", record), new Continuation<Object>() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object value) {
                result = value;
            }
        });
    }

    @Test
    public void missingServiceThrowsToCaller() {
        // Without the shadow, the failure surfaces as an exception from the call itself, so the
        // continuation is never resumed.
        assertThrows(IllegalStateException.class, () -> request(true));
        assertNull(result);
    }

    @Test
    @Config(shadows = ShadowTopicsManager.class)
    public void resumesWithConvertedTopicsOrError() {
        request(false);
        assertEquals("sdk", ShadowTopicsManager.request.getAdsSdkName());
        assertFalse(ShadowTopicsManager.request.shouldRecordObservation());
        // Platform topics (1, 2, 3) and (4, 5, 6) come back reordered as topic id, taxonomy
        // version, model version.
        assertEquals(Arrays.asList(new Topic(3, 1, 2), new Topic(6, 4, 5)), ((TopicsList) result).topics);
        Exception down = new IllegalStateException("down");
        ShadowTopicsManager.error = down;
        // The second call runs with error set, so the continuation gets a Result.Failure wrapping
        // that very exception.
        request(true);
        assertSame(down, ((Result.Failure) result).exception);
    }

    @Test
    public void valueSemantics() {
        Topic a = new Topic(3, 1, 2), b = new Topic(4, 1, 2);
        assertEquals(1026, a.hashCode());
        assertEquals(new Topic(3, 1, 2), a);
        assertNotEquals(b, a);
        assertNotEquals(new Topic(3, 2, 2), a);
        assertNotEquals(new Topic(3, 1, 3), a);
        // Topic's text lists both versions before the topic code.
        assertEquals("Topic { TaxonomyVersion=1, ModelVersion=2, TopicCode=3 }", a.toString());
        TopicsRequest r = new TopicsRequest("a", true);
        assertEquals(4238, r.hashCode());
        assertEquals(new TopicsRequest("a", true), r);
        assertNotEquals(new TopicsRequest("a", false), r);
        assertNotEquals(new TopicsRequest("b", true), r);
        assertEquals("GetTopicsRequest: adsSdkName=a, shouldRecordObservation=true", r.toString());
        TopicsList ab = new TopicsList(Arrays.asList(a, b));
        // List equality ignores order and repeats but needs equal sizes: [a, a, b] equals [a, b,
        // b], while [a, b, b] differs from [a, b], and [a, a] differs from [a, b].
        assertEquals(new TopicsList(Arrays.asList(b, a)), ab);
        assertEquals(new TopicsList(Arrays.asList(b, a)).hashCode(), ab.hashCode());
        assertEquals(new TopicsList(Arrays.asList(a, a, b)), new TopicsList(Arrays.asList(a, b, b)));
        assertNotEquals(new TopicsList(Arrays.asList(a, b, b)), ab);
        assertNotEquals(new TopicsList(Arrays.asList(a, a)), ab);
        assertEquals("Topics=[" + a + ", " + b + "]", ab.toString());
    }
}
