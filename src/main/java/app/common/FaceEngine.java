package app.common;

/**
 * 人脸检测引擎：FaceTCActivity 只持有它的引用（该页各方法体为空），尚无调用。
 */
public class FaceEngine {
}
