// Stand-in for the gateway client (mtopsdk): hook that uploads the SDK's statistics.
package mtopsdk.mtop.stat;

import java.util.Map;
import java.util.Set;

public interface IUploadStats {
    void onRegister(String module, String monitorPoint, Set<String> dimensions, Set<String> measures, boolean isCommitDetail);

    void onCommit(String module, String monitorPoint, Map<String, String> dimensionValues, Map<String, Double> measureValues);
}
