// Stand-in for the Baidu Map SDK core's radar callback (renamed package sdk.map.platform.core.radar): results of
// the native radar bridge, 0 = success.
package sdk.map.platform.core.radar;

public interface RadarCallback {
    void onUploadResult(int errorCode);

    void onSearchResult(String result, int errorCode);

    void onClearResult(int errorCode);
}
