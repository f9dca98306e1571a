package com.obnonia.net;

import java.util.zip.CRC32;

/**
 * 协议包的打包与校验。每个包 = 16 字节包头 + 包体（PackageSize 字节），多字节字段为小端：
 * <pre>
 *  0     MainType          u8
 *  1     ChildType         u8
 *  2     PageID            u8
 *  3     标志: bit0-1 zip, bit2-3 crypt, bit4-5 DataFlag(2=推送), bit6 Unused(1=MDBFNew 包体), bit7 ErrorFlag
 *  4-7   SessionID         int32
 *  8-9   PackageSize       u16 包体长度（加密/压缩后）
 *  10-11 CheckCode         u16 CRC32 的低 16 位，算在包头其余 14 字节和包体上
 *  12-13 RequestCode       u16
 *  14    PackageNum        u8 分包总数（单包为 1）
 *  15    PackageNo         u8 分包序号（从 0 开始）
 * </pre>
 * MC_FrameHead 的 Market、ErrorCode 不在包头中，解包后为 0。
 */
public class CMobileProt {

    public static final int HEAD_LEN = GlobalNet.MC_FrameHead_LEN;
    public static final int MAX_BODY_LEN = 0xFFFF;
    // 分包发送时每包包体的最大长度（整包 8000 字节）
    public static final int MULTI_BODY_LEN = 8000 - HEAD_LEN;

    /**
     * 检查 data[0, size) 开头的包，并把包头填入 head（size 不足 16 时 head 不变）。
     * @return 负数: 数据错误（校验和不符、长度超出缓冲区、分包号不对）; 0: 包不完整; 正数: 整包长度
     */
    public static int CheckData(byte[] data, int size, MC_FrameHead head) {
        if (size < HEAD_LEN) {
            return 0;
        }
        head.MainType = (short) (data[0] & 0xFF);
        head.ChildType = (short) (data[1] & 0xFF);
        head.PageID = data[2];
        int flag = data[3] & 0xFF;
        head.zip = (byte) (flag & 0x03);
        head.crypt = (byte) ((flag >> 2) & 0x03);
        head.DataFlag = (byte) ((flag >> 4) & 0x03);
        head.Unused = (byte) ((flag >> 6) & 0x01);
        head.ErrorFlag = (byte) ((flag >> 7) & 0x01);
        head.SessionID = MyByteBuffer.getInt(data, 4);
        head.PackageSize = MyByteBuffer.getShort(data, 8) & 0xFFFF;
        head.CheckCode = MyByteBuffer.getShort(data, 10);
        head.RequestCode = MyByteBuffer.getShort(data, 12);
        head.PackageNum = (short) (data[14] & 0xFF);
        head.PackageNo = (short) (data[15] & 0xFF);
        head.Market = 0;
        head.ErrorCode = 0;

        int total = HEAD_LEN + head.PackageSize;
        if (total > data.length) {
            return -2;
        }
        if (size < total) {
            return 0;
        }
        if (head.CheckCode != checkCode(data, 0, total)) {
            return -1;
        }
        if (head.PackageNo >= head.PackageNum) {
            return -3;
        }
        return total;
    }

    /**
     * 按 head 的各字段写 buf[offset] 处的包头（PackageSize 取 len - 16），并计算校验和。
     * 包体须已在 buf[offset + 16] 处，按 head.crypt / head.zip 处理好。
     * @param len 整包长度（含包头）
     * @return 整包长度，参数不对时 -1
     */
    public static int MakePackage(MC_FrameHead head, byte[] buf, int offset, int len) {
        if (offset < 0 || len < HEAD_LEN || len - HEAD_LEN > MAX_BODY_LEN || offset + len > buf.length) {
            return -1;
        }
        buf[offset] = (byte) head.MainType;
        buf[offset + 1] = (byte) head.ChildType;
        buf[offset + 2] = head.PageID;
        buf[offset + 3] = (byte) ((head.zip & 0x03) | ((head.crypt & 0x03) << 2) | ((head.DataFlag & 0x03) << 4)
                | ((head.Unused & 0x01) << 6) | ((head.ErrorFlag & 0x01) << 7));
        MyByteBuffer.putInt(buf, offset + 4, head.SessionID);
        MyByteBuffer.putShort(buf, offset + 8, (short) (len - HEAD_LEN));
        MyByteBuffer.putShort(buf, offset + 12, head.RequestCode);
        buf[offset + 14] = (byte) (head.PackageNum <= 0 ? 1 : head.PackageNum);
        buf[offset + 15] = (byte) head.PackageNo;
        MyByteBuffer.putShort(buf, offset + 10, checkCode(buf, offset, len));
        return len;
    }

    /**
     * 打包，flag 为 1 时先用 CDataEncrypt.HQ_DEFAULT_KEY 加密包体（认证、行情登录、预警等 MDBF 包）。
     * 包体在 buf[offset + 16, offset + len)，len 含包头。返回整包长度，出错返回负数。
     */
    public static int MakeEncryptPackage(int mainType, int childType, int pageId, int sessionId, int requestCode,
                                         byte[] buf, int offset, int len, int flag) {
        if (offset < 0 || len < HEAD_LEN || offset + len > buf.length) {
            return -1;
        }
        if (flag != 0) {
            int body = len - HEAD_LEN;
            if (CDataEncrypt.Encrypt(buf, offset + HEAD_LEN, body, buf, offset + HEAD_LEN, body,
                    CDataEncrypt.HQ_DEFAULT_KEY) != body) {
                return -1;
            }
        }
        MC_FrameHead head = newHead(mainType, childType, pageId, sessionId, requestCode, flag != 0 ? 1 : 0, 0);
        return MakePackage(head, buf, offset, len);
    }

    /**
     * 打包 MDBF 包体（Unused 为 0）。包体已由调用者用会话密钥加密，flag 只记入包头的 crypt。
     */
    public static int MakePackage(int mainType, int childType, int pageId, int sessionId, int requestCode,
                                  byte[] buf, int offset, int len, int flag) {
        return MakePackage(newHead(mainType, childType, pageId, sessionId, requestCode, flag, 0), buf, offset, len);
    }

    // 同 MakePackage，包体为 MDBFNew（Unused 为 1）
    public static int MakePackageNew(int mainType, int childType, int pageId, int sessionId, int requestCode,
                                     byte[] buf, int offset, int len, int flag) {
        return MakePackage(newHead(mainType, childType, pageId, sessionId, requestCode, flag, 1), buf, offset, len);
    }

    /**
     * 包体超过一包时分包发送：每包至多 MULTI_BODY_LEN 字节，PackageNum/PackageNo 标明顺序，
     * flag 为 1 时每包分别加密。发送缓冲区满时等它发出后再放下一包。
     * @return 包数，出错（包数超过 255、发送超时）返回负数
     */
    public static int makeEncryptMultiPackage(GlobalNet net, int mainType, int childType, int pageId,
                                              int sessionId, int requestCode, byte[] body, int flag) {
        int num = (body.length + MULTI_BODY_LEN - 1) / MULTI_BODY_LEN;
        if (num == 0) {
            num = 1;
        }
        if (num > 0xFF) {
            return -1;
        }
        for (int no = 0; no < num; no++) {
            int start = no * MULTI_BODY_LEN;
            int bodylen = Math.min(MULTI_BODY_LEN, body.length - start);
            byte[] frame = new byte[HEAD_LEN + bodylen];
            System.arraycopy(body, start, frame, HEAD_LEN, bodylen);
            if (flag != 0 && CDataEncrypt.Encrypt(frame, HEAD_LEN, bodylen, frame, HEAD_LEN, bodylen,
                    CDataEncrypt.HQ_DEFAULT_KEY) != bodylen) {
                return -1;
            }
            MC_FrameHead head = newHead(mainType, childType, pageId, sessionId, requestCode, flag != 0 ? 1 : 0, 0);
            head.PackageNum = (short) num;
            head.PackageNo = (short) no;
            int size = MakePackage(head, frame, 0, frame.length);
            // 发送线程每 100 毫秒取走一次数据，最多等 20 秒
            int tries = 0;
            while (net.addSendData(frame, 0, size) < 0) {
                if (++tries > 400) {
                    return -2;
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return -2;
                }
            }
        }
        return num;
    }

    private static MC_FrameHead newHead(int mainType, int childType, int pageId, int sessionId, int requestCode,
                                       int crypt, int unused) {
        MC_FrameHead head = new MC_FrameHead();
        head.MainType = (short) (mainType & 0xFF);
        head.ChildType = (short) (childType & 0xFF);
        head.PageID = (byte) pageId;
        head.crypt = (byte) crypt;
        head.Unused = (byte) unused;
        head.SessionID = sessionId;
        head.RequestCode = (short) requestCode;
        head.PackageNum = 1;
        head.PackageNo = 0;
        return head;
    }

    // 包头除 CheckCode 外的 14 字节加包体的 CRC32，取低 16 位
    private static short checkCode(byte[] buf, int offset, int len) {
        CRC32 crc = new CRC32();
        crc.update(buf, offset, 10);
        crc.update(buf, offset + 12, len - 12);
        return (short) crc.getValue();
    }
}
