/*
 * Callback interface that receives a result along with an accompanying object.
 */
package za.co.quabero.common.util;

public interface ResultInfo
{
    void processResult(Object result, Object obj);
}
