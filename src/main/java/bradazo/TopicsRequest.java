/*
 * Value object for a Topics API call, made of the calling SDK name, which must not be null, and
 * whether an observation should be recorded; equals, hashCode and toString cover both fields.
 */
package bradazo;

import kotlin.jvm.internal.Intrinsics;

public final class TopicsRequest
{

/**
 * The SDK name of the caller.
 */
public final String adsSdkName;
/**
 * Whether the caller asks the Topics API to record an observation.
 */
public final boolean shouldRecordObservation;

public TopicsRequest(String adsSdkName, boolean shouldRecordObservation)
{
    Intrinsics.checkNotNullParameter(adsSdkName,
                  "adsSdkName");
this.adsSdkName=adsSdkName;
this.shouldRecordObservation=shouldRecordObservation;
}

public boolean equals(Object obj)
{
if(this==obj)
    return true;
if ( ! (obj instanceof TopicsRequest))
    return false;
TopicsRequest topicsRequest=(TopicsRequest)obj;
if(Intrinsics.areEqual(adsSdkName,topicsRequest.adsSdkName)&&shouldRecordObservation==topicsRequest.shouldRecordObservation)
return true;
return false ;
}

public String toString()
{
    StringBuilder stringBuilder=new StringBuilder();
stringBuilder.append("GetTopicsRequest: adsSdkName=");
stringBuilder.append(adsSdkName);
stringBuilder.append(", shouldRecordObservation=");
stringBuilder.append(shouldRecordObservation);
return stringBuilder.toString();
}

public int hashCode()
{
// Mixes the name hash with the standard Boolean hash values, 1231 for true and 1237 for false;
// e.g. name "a" (hash 97) with true gives 97*31+1231 = 4238.
return adsSdkName.hashCode()*31+(shouldRecordObservation?1231:1237);
}
}
