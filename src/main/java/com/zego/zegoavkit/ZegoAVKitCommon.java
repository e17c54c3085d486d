/*
 * Enums that wrap the integer codes used with the native kit; ZegoAVApi sends each constant's code
 * field across the bridge.
 */
package com.zego.zegoavkit;

public class ZegoAVKitCommon
{

    public ZegoAVKitCommon()
    {
    }

    /**
     * Codes are angles in degrees, sent unchanged by setCaptureRotation.
     */
    public static enum ZegoCameraCaptureRotation
    {
        //通过本参数设置摄像头采集旋转角度。注意：本设置仅影响采集角度，不影响预览角度。
        Rotate_0(0), //相机采集角度0度
        Rotate_90(90), //相机采集角度90度
        Rotate_180(180), //相机采集角度180度
        Rotate_270(270); //相机采集角度270度
        int code;

        private ZegoCameraCaptureRotation(int code)
        {
            // Only the second assignment matters; the field ends up holding the constructor
            // argument.
            this.code = -1;
            this.code = code;
        }
    }

    /**
     * ZegoAVKitJNI.onStreamListUpdate chooses these from its own flag numbers (1 Add, 2 Remove, 3
     * Error), not by matching the code field.
     */
    public static enum ZegoPlayListUpdateFlag
    {
        Error(0),
        Add(1),
        Remove(2),
        UpdateAll(3);
        public int code;

        private ZegoPlayListUpdateFlag(int code)
        {
            this.code = -1;
            this.code = code;
        }
    }

    public static enum ZegoCustomDataType
    {
        Data(1),
        File(2);
        public int code;

        private ZegoCustomDataType(int code)
        {
            this.code = -1;
            this.code = code;
        }
    }

    public static enum ZegoVideoViewMode
    {
        //视频窗口显示模式。
        ScaleAspectFit(0), //视频拉伸模式 按视频宽高比缩放，保持视频原始宽高比，缩放后不会有画面被裁减。可能会有画面无法填满屏幕，未填充的区域为黑色。
        ScaleAspectFill(1), //视频裁剪模式 按视频宽高比缩放，保持视频原始宽高比。画面可能有部分被裁剪掉，选择此模式需要注意重要内容要放在非裁剪区。
        ScaleToFill(2); //视频平铺模式 按窗口真实宽高缩放，不会有画面被裁减。
        public int code;

        private ZegoVideoViewMode(int code)
        {
            this.code = 0;
            this.code = code;
        }
    }

    /**
     * The codes 0 and 1 also match the stream types that ZegoAVKitJNI.onRenderSnapshot maps back
     * to First and Second.
     */
    public static enum ZegoRemoteViewIndex
    {
        //拉流的播放视频窗口索引，分别为第一路视频窗口和第二路视频窗口。
        First(0), //第一路拉流
        Second(1); //第二路拉流
        public int code;

        private ZegoRemoteViewIndex(int code)
        {
            this.code = -1;
            this.code = code;
        }
    }
}
