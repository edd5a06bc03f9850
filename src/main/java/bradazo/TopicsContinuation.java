package bradazo;

public final class TopicsContinuation extends l5.c_2
{
public TopicsService receiver;
public int label;
public Object result;
public final TopicsService service;

public TopicsContinuation(TopicsService service,j5.e_2 completion)
{
    this.service=service;
    super(completion);
}

@Override
public final Object g(Object obj)
{
// requestTopics is re-entered with this object, so result and label must be set beforehand.
result=obj;
this.label|=Integer.MIN_VALUE;
return TopicsService.requestTopics(this.service,null,this );
}

}
