/*
 * Immutable value holding a topic code with the taxonomy and model versions it belongs to; equals
 * and hashCode use all three fields, so instances with the same three numbers act as the same key
 * in maps and sets.
 */
package bradazo;

public final class Topic
{
/**
 * Taxonomy version of the topic.
 */
public final long taxonomyVersion;
/**
 * Model version of the topic.
 */
public final long modelVersion;
/**
 * Code of the topic.
 */
public final int topicCode;

public Topic(int topicCode,long taxonomyVersion,long modelVersion)
{
    this.taxonomyVersion=taxonomyVersion;
    this.modelVersion=modelVersion;
    this.topicCode=topicCode;
}

public boolean equals(Object obj)
{
    if(this==obj)
        return true;
    if(obj instanceof Topic)
    {
        Topic topic=(Topic)obj;
        if(taxonomyVersion==topic.taxonomyVersion&&modelVersion==topic.modelVersion&&topicCode==topic.topicCode)
            return true;
    }
    return false ;
}

public int hashCode()
{
    long l1=taxonomyVersion;
    // Each long is folded to an int by XOR of its high and low halves, then the parts are combined
    // in base 31; e.g. taxonomy 1, model 2 and code 3 give (1*31+2)*31+3 = 1026.
    return (((int)(l1^(l1>>>32)))*31+((int)modelVersion^(int)(modelVersion >>> 32)))*31+topicCode;

}

public String toString()
{
    StringBuilder stringBuilder=new StringBuilder();
    stringBuilder.append("Topic { ");
    stringBuilder.append("TaxonomyVersion=");
    stringBuilder.append(taxonomyVersion);
    stringBuilder.append(", ModelVersion=");
    stringBuilder.append(modelVersion);
    stringBuilder.append(", TopicCode=");
    stringBuilder.append(topicCode);
    stringBuilder.append(" }");
    return stringBuilder.toString();
}
}
