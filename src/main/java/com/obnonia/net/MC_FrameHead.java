/*
 * Plain holder for a decoded frame header. CMobileProt.CheckData fills it, and GlobalNet.decode
 * reads its size, session, error, crypt, zip, data-flag and packet fields to check and route each
 * frame. The fields are public and mutable, and the class has no logic of its own.
 */
package com.obnonia.net;

/*
struct MC_FrameHead{ //协议头
    unsigned int Svn; // 最低版本版本要求
    unsigned int Flag:8;
    unsigned int ChildType:8;
    unsigned int MainType:8;
    unsigned int Tag:8; // 0x55
    unsigned int Zip:8;
    unsigned int CheckValue:8,
    unsigned int SessionID;
    unsigned int PackageSize:16;
    unsigned int ErrorCode:16;
    unsigned int ErrorFlag:8,
    unsigned int ReqMode:8;
    unsigned int ResevedID:16;
    unsigned int PacketNum:16,
    unsigned int PacketNo:16;
    unsigned int RequestCode:16,
};
*/

public class MC_FrameHead {
	// 和压缩有关
	public byte zip;
	// 和加密有关
	public byte crypt;
	// 和解析有关
	public byte DataFlag;
	public byte Unused;	// 未使用
	public short  CheckCode;	//检验和
	public byte ErrorFlag;
	public short ChildType;

	
	public byte PageID;
	public short MainType;
	
	public byte Market;
	
	// 错误编码
	public int ErrorCode;
	
	// 包大小
	public int PackageSize;
	
	// session
	public int SessionID;
	
	
	/**
	 * reponse_MDBF counts PackageNo from zero, so a reply is complete when PackageNo equals
	 * PackageNum - 1.
	 */
	public short PackageNum;
	public short PackageNo;
	// 请求码
	public short RequestCode;

}
