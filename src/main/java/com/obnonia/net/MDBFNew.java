/*
 * Holds a table of fixed-width records in one growable byte buffer, described by an ordered list
 * of field descriptors (number, type, offset, width) and a lookup from field number to descriptor
 * slot. Tables are filled by parsing a package (8-byte header, 7-byte field descriptors, then raw
 * records), by merging further packages, or by adding fields one at a time to a single record;
 * MakePackage writes the same layout back out. A cursor (record index and its byte start) must be
 * set by Goto or Append before any field value is read or written. Every loader starts with Init,
 * so the field layout must be in place before records are appended.
 */
package com.obnonia.net;

import android.util.Log;

import java.util.Arrays;

public class MDBFNew {
    public static final int MAX_MDBF_FIELD_WIDTH = 4096;
    /**
     * Sizes m_iFieldSerno, so usable field numbers are 0 through 65534.
     */
    public static final int MAX_MDBF_FIELD_NUM_NEW = 65535;

    /**
     * Each serialized descriptor is a 4-byte field number, a 2-byte width and a 1-byte type, as
     * written by MakePackage and read by SetFieldInfo.
     */
    public static final int MDBF_FIELD_LEN = 7;
    /**
     * Header layout: field count at offset 0, total record count at 2, start record number at 4,
     * record count carried in the package at 6.
     */
    public static final int MDBF_FIELD_HEAD_LEN = 8;

    /**
     * Capacity of m_FieldInfo_Tail: SetFieldInfo clips larger counts to this, and AddField refuses
     * fields beyond it.
     */
    public static final int MAX_MDBF_FIELD_NUM = 512; //默认最大字段个数
    public static final int FT_CHAR = 0;
    public static final int FT_INT = 1;
    //新增加unicode字符类型
    public static final int FT_WCHAR = 3;


    int m_iRecordLen; //记录长度
    public int m_iRecordNum; //记录条数
    int m_iFieldNum; //字段个数
    /**
     * Becomes -1 when Goto is given a position outside 0..m_iRecordNum-1.
     */
    int m_iRecno; //当前记录号
    /**
     * Equals m_iRecno * m_iRecordLen, or -1 with no valid record; every field accessor returns
     * early on -1.
     */
    int m_CurrRecStart; //当前记录起始地址
    int m_iTotalRecNum; //主记录数
    int m_iStartRecNum; //开始记录号
    /**
     * Set from the header by SetPackage and not touched by Init, so it survives the Init inside
     * SetFieldInfo that zeroes m_iTotalRecNum; only clearTotalRecNumNew resets it.
     */
    private int totalRectNum;

    /**
     * Descriptors in definition order; only the first m_iFieldNum entries are meaningful, and
     * later slots may hold stale values after Init.
     */
    MDBF_FieldInfo[] m_FieldInfo_Tail; //字段描述数据
    /**
     * Indexed by field number and holding slot + 1, so 0 means undefined; e.g. field 1001 defined
     * second gives m_iFieldSerno[1001] = 2, pointing at slot 1.
     */
    int[] m_iFieldSerno; //字段流水号，填写位置编号
    /**
     * Records lie back to back, record i starting at byte i * m_iRecordLen.
     */
    tagListBuffer m_RecData; //数据缓冲区



    /**
     * Preallocates all descriptor objects and the full number lookup, so later code reuses them
     * instead of allocating.
     */
    public MDBFNew() {
        m_FieldInfo_Tail = new MDBF_FieldInfo[MAX_MDBF_FIELD_NUM];

        for (int i = 0; i < MAX_MDBF_FIELD_NUM; i++) {
            m_FieldInfo_Tail[i] = new MDBF_FieldInfo();
        }
        m_iFieldSerno = new int[MAX_MDBF_FIELD_NUM_NEW];

        m_RecData = new tagListBuffer();
        Init();
    }


    /**
     * index is a field number, not a position; returns null for an undefined number, and a number
     * outside the lookup array throws.
     */
    MDBF_FieldInfo GetFieldInfo(int index) {
        int no = index;
        no = m_iFieldSerno[no];
        return (no == 0) ? null : m_FieldInfo_Tail[no - 1];
    }


    /**
     * Resets counts, cursor and lookup; the buffer keeps its array and only has its used bytes
     * cleared, and descriptor objects are hidden by m_iFieldNum = 0 rather than cleared.
     */
    public void Init() {
        m_iRecordLen = 0; //记录长度
        m_iRecordNum = 0; //记录条数
        m_iFieldNum = 0; //字段个数
        m_iRecno = 0; //当前记录号
        m_CurrRecStart = 0; //当前记录起始地址
        m_iTotalRecNum = 0; //主记录数
        m_iStartRecNum = 0; //开始记录号
        STD.memsetNew(m_iFieldSerno, 0, m_iFieldSerno.length);
        m_RecData.Empty();
    }

    /**
     * Grows the buffer by one record of the current length, counts it, and moves the cursor onto
     * it, returning its index.
     */
    public int Append() {
        m_RecData.Add(m_iRecordLen);
        m_iRecordNum++;
        return GotoEnd();
    }


    public void Free() {
        Init();
    }

    /**
     * Copies num whole records using this table's record length, so the source bytes must already
     * have this layout; with num 0 nothing is copied and the cursor goes to the last existing
     * record.
     */
    int Append(byte[] rec, int offest, int num) {
        m_RecData.Add(rec, offest, m_iRecordLen * num);
        m_iRecordNum += num;
        return GotoEnd();
    }



    /**
     * Raw byte copy of every record of dbf, correct only when both tables share the same layout.
     */
    public int AppendSame(MDBFNew dbf) {
        return Append(dbf.m_RecData.GetPtr(), 0, dbf.GetRecNum());
    }

    /**
     * Compares position by position, including start and maxlen; since setters change maxlen, two
     * tables with the same layout can still compare unequal and take the per-field path in
     * AppendDiffer.
     */
    boolean isEqualField(MDBFNew dbf) {
        if (GetFieldNum() == dbf.GetFieldNum()) {
            for (int i = 0; i < GetFieldNum(); i++) {
                if (!m_FieldInfo_Tail[i].isEqual(dbf.m_FieldInfo_Tail[i]))
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * When layouts differ, each source record gets a fresh record here and each source field is
     * copied into the field with the same number; source fields with no match are dropped. Moves
     * dbf's cursor to its last record as a side effect.
     */
    public int AppendDiffer(MDBFNew dbf) {
        if (isEqualField(dbf)) //如果两个的字段定义完全相同
        {
            return AppendSame(dbf);
        } else {
            for (int i = 0; i < dbf.GetRecNum(); i++) {
                Append();
                dbf.Goto(i);
                MDBF_FieldInfo p;

                byte[] pdata = dbf.m_RecData.GetPtr();
                for (int fno = 0; fno < dbf.GetFieldNum(); fno++) {
                    p = dbf.m_FieldInfo_Tail[fno];
                    MDBF_FieldInfo q = m_iFieldSerno[p.no] > 0 ? m_FieldInfo_Tail[m_iFieldSerno[p.no] - 1] : null;
                    // Copies the narrower width, e.g. source width 10 into destination width 6
                    // copies the first 6 bytes.
                    if (q != null) System.arraycopy(pdata, dbf.m_CurrRecStart + p.start, m_RecData.GetPtr(), m_CurrRecStart + q.start, Math.min(p.width, q.width));
                }
            }
            return GotoEnd();
        }

    }


    /**
     * Returns bytes consumed: header + descriptors + records, 8 for a header-only package, or -1
     * when size is short or a descriptor is rejected. Example: 3 fields, record length 12, 5
     * records gives 8 + 21 + 60 = 89.
     */
    public int SetPackage(byte[] buff, int offset, int size) //返回值为包体长度
    {
        int myreturn = -1;

        int iFieldNum, iRecordNum;
        Init();

        if (size < MDBF_FIELD_HEAD_LEN) return -1;

        //字段数
        iFieldNum = offset + 0;
        // The field count is read as a single byte at offset 0.
        iFieldNum = (int) MyByteBuffer.getByte(buff, iFieldNum);

        //记录数
        iRecordNum = offset + 6;
        iRecordNum = (int) MyByteBuffer.getShort(buff, iRecordNum);

        // A header with no fields leaves the table empty after Init; the record count read above
        // is not stored.
        if (iFieldNum <= 0) {
            //数据包只有n records为0的包头
            myreturn = MDBF_FIELD_HEAD_LEN;
            return myreturn;
        }

        m_iTotalRecNum = offset + 2;
        m_iTotalRecNum = MyByteBuffer.getShort(buff, m_iTotalRecNum);
        m_iStartRecNum = offset + 4;
        m_iStartRecNum = MyByteBuffer.getShort(buff, m_iStartRecNum);
        totalRectNum = m_iTotalRecNum;
        //包头长度
        myreturn = MDBF_FIELD_HEAD_LEN;

        //长度不够
        if ((size - MDBF_FIELD_HEAD_LEN) < (iFieldNum * MDBF_FIELD_LEN)) {
            // The descriptor block needs iFieldNum * 7 bytes after the header.
            return -1;
        }

        // SetFieldInfo runs Init again, which zeroes m_iTotalRecNum and m_iStartRecNum set just
        // above; totalRectNum keeps the header total. It also computes m_iRecordLen used below.
        if (SetFieldInfo(buff, offset + myreturn, iFieldNum) < 0) //填写字段描述
        {
            return -1;
        }

        myreturn += iFieldNum * MDBF_FIELD_LEN; //包体长度

        //长度不够
        if ((size - myreturn) < (m_iRecordLen * iRecordNum)) {
            // Clears the field layout as well, so a failed parse leaves an empty table.
            Init();
            return -1;
        }

        Append(buff, offset + myreturn, iRecordNum); //填写数据

        myreturn += m_iRecordLen * iRecordNum; //包体长度

        //返回包体长度
        return myreturn;
    }

    /**
     * Parses into a temporary table and merges it: an empty table takes it over through Copy, even
     * when only a header arrived. Otherwise, if layouts differ, a union of fields is built and,
     * when it adds fields or widens one, existing records are re-laid into it before the new
     * records are appended by field number. Returns SetPackage's result.
     */
    public int AddPackage(byte[] buff, int offset, int size) {
        MDBFNew dbf = new MDBFNew();

        int myreturn = dbf.SetPackage(buff, offset, size);
        if (myreturn > 0) {
            if (m_iRecordNum == 0) {
                Copy(dbf);
            } 
            else {
                boolean flag = false;

                if (!isEqualField(dbf)) {
                    MTC_FieldInfo[] field = new MTC_FieldInfo[MAX_MDBF_FIELD_NUM];
                    int i;
                    for (i = 0; i < MAX_MDBF_FIELD_NUM; i++) {
                        field[i] = new MTC_FieldInfo();
                    }
                    int fieldnum = 0;
                    MDBF_FieldInfo psrc = m_FieldInfo_Tail[0];
                    MTC_FieldInfo pdst = field[0];

                    // Existing fields go first in their current order, so their relative offsets
                    // stay the same unless a width grows.
                    for (i = 0; i < GetFieldNum(); i++) {
                        psrc = m_FieldInfo_Tail[i];
                        pdst = field[i];
                        pdst.no = psrc.no;
                        pdst.type = psrc.type;
                        pdst.width = psrc.width;
                        fieldnum++;
                    }

                    psrc = dbf.m_FieldInfo_Tail[0];
                    int j;

                    // Linear search of the union by field number for each incoming field.
                    for (i = 0; i < dbf.GetFieldNum(); i++) {
                        psrc = dbf.m_FieldInfo_Tail[i];
                        pdst = field[0];

                        for (j = 0; j < fieldnum; j++) {
                            pdst = field[j];
                            if (pdst.no == psrc.no)
                                break;
                        }

                        if (j == fieldnum) {
                            // Incoming fields beyond MAX_MDBF_FIELD_NUM are left out of the union.
                            if (fieldnum < MAX_MDBF_FIELD_NUM) {
                                pdst = field[fieldnum];
                                pdst.no = psrc.no;
                                pdst.type = psrc.type;
                                pdst.width = psrc.width;
                                fieldnum++;
                                flag = true;
                            }
                        } else {
                            // A shared field takes the larger width, e.g. widths 6 here and 10
                            // incoming give 10.
                            if (psrc.width > pdst.width) {
                                pdst.width = psrc.width;
                                flag = true;
                            }
                        }
                    }

                    // flag stays false when the union equals the current layout, e.g. same numbers
                    // in another order, and AppendDiffer then maps by number directly.
                    if (flag == true) {
                        MDBFNew t_dbf = new MDBFNew();
                        t_dbf.SetFieldInfo(field, fieldnum);
                        t_dbf.AppendDiffer(this);
                        // Copy takes t_dbf's descriptor objects by reference; t_dbf is not used
                        // afterwards.
                        Copy(t_dbf);
                    }
                }
                AppendDiffer(dbf);
            }
        }
        return myreturn;
    }

    /**
     * Writes header, descriptors and records from start, returning the byte count. Only num and
     * size bound the copy, so start + num must stay within the stored records. An empty table, num
     * <= 0 or zero record length writes a zero long at offset and returns 8.
     */
    public int MakePackage(int start, int num, byte[] buff, int offset, int size) {
        int fieldlen;
        int datalen;
        int myreturn;
        int iTempRecNum;

        if (m_iRecordNum == 0 || num <= 0 || m_iRecordLen <= 0) {
            MyByteBuffer.putLong(buff, offset, 0);
            return MDBF_FIELD_HEAD_LEN;
        }

        //包含字段描述内容
        fieldlen = m_iFieldNum * MDBF_FIELD_LEN;

        //限制输出包的长度
        iTempRecNum = Math.min(num, (size - MDBF_FIELD_HEAD_LEN - fieldlen) / m_iRecordLen);
        if (iTempRecNum <= 0) {
            // No record fits: a header with zero fields and zero records, still carrying the full
            // record count and start.
            MyByteBuffer.putShort(buff, offset, (short) 0); //字段个数,2字节
            offset += 2;
            MyByteBuffer.putShort(buff, offset, (short) m_iRecordNum); //记录条数,2字节
            offset += 2;
            MyByteBuffer.putShort(buff, offset, (short) start); //开始包号,2字节
            offset += 2;
            MyByteBuffer.putShort(buff, offset, (short) 0); //数据包中包含的记录数,2字节
            offset += 2;

            return MDBF_FIELD_HEAD_LEN;
        } else {
            //记录数据内容
            datalen = iTempRecNum * m_iRecordLen;

            //包长
            myreturn = fieldlen + MDBF_FIELD_HEAD_LEN + datalen;
        }


        //返回的字段个数
        MyByteBuffer.putShort(buff, offset, (short) m_iFieldNum); //字段个数,2字节
        offset += 2;
        //返回的记录数
        MyByteBuffer.putShort(buff, offset, (short) m_iRecordNum); //记录条数,2字节
        offset += 2;
        //返回开始记录号
        MyByteBuffer.putShort(buff, offset, (short) start); //开始包号,2字节
        offset += 2;
        //返回记录条数
        MyByteBuffer.putShort(buff, offset, (short) iTempRecNum); //数据包中包含的记录数,2字节
        offset += 2;

        int i;
        MDBF_FieldInfo p = m_FieldInfo_Tail[0];

        //返回字段描述
        for (i = 0; i < m_iFieldNum; i++) {
            p = m_FieldInfo_Tail[i];
            MyByteBuffer.putInt(buff, offset, p.no);
            offset += 4;
            // Width and type are narrowed to 2 bytes and 1 byte to match the 7-byte descriptor.
            MyByteBuffer.putShort(buff, offset, (short) p.width);
            offset += 2;
            MyByteBuffer.putByte(buff, offset, (byte) p.type);
            offset += 1;
        }

        // Records are contiguous, so one copy from start * m_iRecordLen covers them.
        System.arraycopy(m_RecData.GetPtr(), (m_iRecordLen * start), buff, offset, datalen);

        //返回包体长度
        return myreturn;
    }

    public int MakePackage(byte[] buff, int offset, int size)    //返回包体长度
    {
        // Whole table from record 0, still limited by size.
        return MakePackage(0, m_iRecordNum, buff, offset, size);
    }

    int SetFieldInfo(byte[] fieldinfo, int offset, int fieldnum)    //字段定义
    {
        // Parses descriptors and lays fields out in order; e.g. widths 4, 10, 2 give starts 0, 4,
        // 14 and record length 16. Fields past MAX_MDBF_FIELD_NUM are not read.
        Init();

        m_iFieldNum = Math.min(fieldnum, MAX_MDBF_FIELD_NUM);
        int i;
        for (i = 0; i < m_iFieldNum; i++) {
            MDBF_FieldInfo pdst = m_FieldInfo_Tail[i];
            pdst.no = MyByteBuffer.getInt(fieldinfo, offset);
            offset += 4;
            // Numbers outside the lookup array are rejected and the layout is cleared.
            if (pdst.no < 0 || pdst.no >= m_iFieldSerno.length) {
                Init();
                return -1;
            }
            // A repeated number overwrites the lookup, so the earlier descriptor can no longer be
            // reached by number.
            m_iFieldSerno[pdst.no] = i + 1;
            pdst.width = MyByteBuffer.getShort(fieldinfo, offset);
            offset += 2;
            // m_iRecordLen is tested before this field's width is added, so the check covers the
            // sum of the earlier fields.
            if (pdst.width < 0 || m_iRecordLen > Short.MAX_VALUE) {
                Init();
                return -1;
            }
            pdst.type = MyByteBuffer.getByte(fieldinfo, offset);
            offset += 1;
            pdst.start = (short) m_iRecordLen;
            m_iRecordLen += pdst.width;
            // maxlen starts at 0 here, whereas AddField sets it to the width; isEqualField
            // compares it.
            pdst.maxlen = 0;
        }
        return m_iFieldNum;
    }

    int SetFieldInfo(MTC_FieldInfo[] fieldinfo, int fieldnum)    //字段定义
    {
        // Same layout computation from an in-memory list, without range checks; AddPackage feeds
        // it numbers already accepted by the byte parser.
        Init();
        m_iFieldNum = Math.min(fieldnum, MAX_MDBF_FIELD_NUM);
        MDBF_FieldInfo pdst = m_FieldInfo_Tail[0];
        MTC_FieldInfo psrc = fieldinfo[0];
        int i = 0;
        for (i = 0; i < m_iFieldNum; i++) {
            psrc = fieldinfo[i];
            pdst = m_FieldInfo_Tail[i];
            pdst.no = psrc.no;
            m_iFieldSerno[pdst.no] = i + 1;
            pdst.type = psrc.type;
            pdst.start = (short) m_iRecordLen;
            pdst.width = psrc.width;
            m_iRecordLen += pdst.width;
            pdst.maxlen = 0;
        }

        return m_iFieldNum;
    }


    public int GetFieldNum() {
        return m_iFieldNum;
    }


    public int GetFieldNo(int pos) {
        // Maps a position to its field number, -1 when out of range.
        return (pos >= 0 && pos < m_iFieldNum) ? m_FieldInfo_Tail[pos].no : -1;
    }


    public void InitRecord() {
        // Skipped when no record is current; otherwise the current record's bytes go through
        // STD.memset.
        if (m_CurrRecStart != -1) {
            STD.memset(m_RecData.GetPtr(), m_CurrRecStart, m_iRecordLen);
        }
    }

    public int Goto(int pos) {
        int myreturn = -1;

        // Out-of-range positions invalidate the cursor, e.g. GotoNext from the last record, or
        // GotoEnd on an empty table (Goto(-1)).
        if (pos >= 0 && pos < m_iRecordNum) {
            m_iRecno = pos;
            m_CurrRecStart = m_iRecno * m_iRecordLen;
            myreturn = m_iRecno;
        } else {
            m_iRecno = -1;
            m_CurrRecStart = -1;
        }

        return myreturn;
    }

    public int GotoFirst() {
        return Goto(0);
    }

    public int GotoEnd() {
        return Goto(m_iRecordNum - 1);
    }

    public int GotoNext() {
        // From an invalid cursor (-1) this lands on record 0.
        return Goto(m_iRecno + 1);
    }

    public int GotoPrev() {
        return Goto(m_iRecno - 1);
    }

    public int GetCurrRec() {
        return m_iRecno;
    }


    public int GetRecNum() {
        return m_iRecordNum;
    }

    public int GetTotalRecNum() {
        // Zero right after SetPackage, since SetFieldInfo's Init resets it; Copy carries it from
        // the source.
        return m_iTotalRecNum;
    }

    public int GetStartRecNo() {
        return m_iStartRecNum;
    }

    public int GetTotalRecNumNew() {
        return this.totalRectNum;
    }

    public void clearTotalRecNumNew() {
        this.totalRectNum = 0;
    }
    //==============================
    //当前指针位置的字段函数

    //设置整型？--逻辑如下
    //根据给定的索引值，找到相应的字段
    //根据该字段的信息，将值放入到当前指针指定的位置中去
    //设置具有8字节精度的整型
    public void SetFieldValueINT(int index, long p_value)    //设置当前点字段值
    {
        // Clears the whole field, then writes only for FT_INT with width 1, 2, 4 or 8; other types
        // and widths end up zeroed. Values are truncated to the width, e.g. 70000 in a 2-byte
        // field stores 70000 & 0xFFFF = 4464.
        MDBF_FieldInfo p = GetFieldInfo(index);
        if (p == null || m_CurrRecStart == -1) return;
        int data_offset = m_CurrRecStart + p.start;
        Arrays.fill(m_RecData.GetPtr(), data_offset, data_offset + p.width, (byte) 0);

        byte[] pdata = m_RecData.GetPtr();

        switch (p.type) {
            case FT_INT:
                if (p.width == 1) {
                    MyByteBuffer.putByte(pdata, data_offset, (byte) (p_value & 0x000000FF));

                    p.maxlen = 1;
                }
                else if (p.width == 2) {
                    MyByteBuffer.putShort(pdata, data_offset, (short) (p_value & 0x0000FFFF));

                    p.maxlen = 2;
                } else if (p.width == 4) {
                    // 0xFFFFFFFF is the int -1 widened to long, so the AND changes nothing; the
                    // int cast keeps the low 32 bits.
                    MyByteBuffer.putInt(pdata, data_offset, (int) (p_value & 0xFFFFFFFF));

                    p.maxlen = 4;
                } else if (p.width == 8) {
                    MyByteBuffer.putLong(pdata, data_offset, p_value);
                    p.maxlen = 8;
                }
                break;
        }

    }

    //转为长整型后调用上面的函数
    //设置具有4字节精度的整型
    public void SetFieldValueINT(int index, int p_value) {
        // Same widened -1 mask, so the value passes as is, negatives included: -5 stays -5.
        SetFieldValueINT(index, (long) p_value & 0xFFFFFFFF);
    }

    //设置具有2字节精度的整型
    public void SetFieldValueINT(int index, short value) {
        SetFieldValueINT(index, (long) value);
    }

    //设置字符型的整数值
    public void SetFieldValueINT(int index, char value) {
        // The char is widened to its code unit, e.g. 'A' stores 65.
        SetFieldValueINT(index, (long) value);
    }

    //---------------------------------------------

    //字符的处理
    //逻辑如下
    //根据字段信息，将rec大小的字节进行复制到字段中
    //不会在字段中去修改rec的值
    //放入到当前指针指定的位置
    public void SetFieldValueString(int index, String value) {
        // Clears the field, then stores by type: FT_CHAR copies bytes of the default encoding,
        // limited by the width and the string's char count; FT_INT parses the text and throws
        // NumberFormatException on non-numeric input; FT_WCHAR leaves the byte count to
        // STD.bytecpy, which is not given the width.
        MDBF_FieldInfo p = GetFieldInfo(index);
        if (p == null || m_CurrRecStart == -1) return;

        int data_offset = m_CurrRecStart + p.start;
        Arrays.fill(m_RecData.GetPtr(), data_offset, data_offset + p.width, (byte) 0);
        byte[] pdata = m_RecData.GetPtr();
        switch (p.type) {
            case FT_CHAR:    //字符型直接复制在记录的字段中
            {
                int len = Math.min(p.width, value.length());
                System.arraycopy(value.getBytes(), 0, pdata, data_offset, len);
                if (len > p.maxlen) p.maxlen = (short) len;
            }
            break;
            case FT_INT: {
                if (p.width == 1) {
                    MyByteBuffer.putByte(pdata, data_offset, Byte.valueOf(value));

                    p.maxlen = 1;
                } else if (p.width == 2) {
                    MyByteBuffer.putShort(pdata, data_offset, Short.valueOf(value));

                    p.maxlen = 2;
                } else if (p.width == 4) {
                    MyByteBuffer.putInt(pdata, data_offset, Integer.valueOf(value));

                    p.maxlen = 4;
                } else if (p.width == 8) {
                    MyByteBuffer.putLong(pdata, data_offset, Long.valueOf(value));

                    p.maxlen = 8;
                }

            }
            break;
            //可能是unicode字符，2字节
            case FT_WCHAR: {
                int size = STD.bytecpy(pdata, data_offset, value.toCharArray());
                if (size > p.maxlen) p.maxlen = (short) size;
            }
            break;
        }

    }

    public void SetFieldValueString2(int index, String value) {
        // Copies the encoded bytes up to the field width, with no clearing and no type check, so a
        // shorter value leaves earlier trailing bytes in place.
        SetFieldValueBuffer(index, value.getBytes(), 0, value.getBytes().length);
    }


    //根据字段信息，将rec大小的字节进行复制到字段中
    //不会在字段中去修改rec的值
    //放入到当前指针指定的位置
    public void SetFieldValueBuffer(int index, byte[] buff, int offset, int size) {
        MDBF_FieldInfo p = GetFieldInfo(index);
        if (p == null || m_CurrRecStart == -1) return;
        System.arraycopy(buff, offset, m_RecData.GetPtr(), m_CurrRecStart + p.start, Math.min(size, p.width));
    }

    //返回当前指针处，指定索引的字段值？--逻辑如下
    //根据给定的字段索引，找到相应的字节字段
    //根据该字段的相关信息，获得值
    public int GetFieldValueINT(int index) {
        // Narrowing cast keeps the low 32 bits of the 64-bit value.
        return (int) GetFieldValueINT64(index);
    }

    //----------以下为追加方法---------------------
    static public StringBuffer wcharToString(byte[] pdata, int offset, int size)
    //unicode转换为string
    {
        // Reads width / 2 two-byte chars and stops at the first zero char, e.g. a width-8 field
        // holding "12" then zeros gives "12".
        int i,n=0;n=size/2;
		StringBuffer str=new StringBuffer(n);
		
		for(i=0;i<n;i++)
		{
			char c = MyByteBuffer.getChar(pdata, offset);
			if(c==0)break;
			offset+=2;
			str.append(c);
		}
		return str;    	
    }
    
    
    static long s_GetFieldValueINT64(byte[] pdata, int data_offset, int width) {
        // Widths other than 1, 2, 4 or 8 read as 0.
        if (width == 1) {
            return MyByteBuffer.getByte(pdata, data_offset);
        } else if (width == 2) {
            return MyByteBuffer.getShort(pdata, data_offset);
        } else if (width == 4) {
            return MyByteBuffer.getInt(pdata, data_offset);
        } else if (width == 8) {
            return MyByteBuffer.getLong(pdata, data_offset);
        }

        return 0;
    }


    //返回当前指针处，指定索引的字段值
    public long GetFieldValueINT64(int index) {
        // Returns 0 for an undefined field or no current record. Text fields are parsed as decimal
        // longs: empty text gives 0, non-numeric text throws NumberFormatException.
        MDBF_FieldInfo p = GetFieldInfo(index);
        if (p == null || m_CurrRecStart == -1) return 0;
        long result = 0;
        int data_offset = m_CurrRecStart + p.start;
        byte[] pdata = m_RecData.GetPtr();
        switch (p.type) {
            case FT_INT:    //整型数据，逻辑如下
            {
                //根据记录的长度判断
                result = s_GetFieldValueINT64(pdata, data_offset, p.width);
            }
            break;
            case FT_CHAR:    //字符型Ascii字符，逻辑
            {
                //将字节数组转换成字符数组,然后再字符变成数字
                int iTemp_len = STD.getByteStringLen(pdata, data_offset, p.width);
                String str = new String(pdata, data_offset, iTemp_len);
                if (str.length() > 0)
                    result = Long.valueOf(str).longValue();
                else
                    result = 0;
            }
            break;
            case FT_WCHAR: {
               StringBuffer sb= wcharToString(pdata,data_offset,p.width);

               if(sb.length()>0)
            	   result=Long.valueOf(sb.toString()).longValue();
               else
            	   result=0;
            }
            break;
        }

        return result;
    }

    //返回当前指针处，指定索引的字段值
    //返回一个字符窜值
    public String GetFieldValueString(int index) {
        // Returns "" for an undefined field, no current record or an unhandled type; integers are
        // rendered in decimal.
        MDBF_FieldInfo p = GetFieldInfo(index);

        if (p == null || m_CurrRecStart == -1) return new String("");

        int data_offset = m_CurrRecStart + p.start;
        String s = "";
        byte[] pdata = m_RecData.GetPtr();
        if (pdata == null) return new String("");

        switch (p.type) {
            case FT_CHAR: {
                int len = STD.strlen(pdata, data_offset, p.width);
                s = new String(pdata, data_offset, len);
            }
            break;
            case FT_INT:    //如果是整型数据
            {
                long value = s_GetFieldValueINT64(pdata, data_offset, p.width);
                s = Long.toString(value);
            }
            break;
            case FT_WCHAR:
               //unicode 2字节转成一个char
               s=wcharToString(pdata,data_offset,p.width).toString();
            	break;
        }

        return s;
    }

    //------------------------------
    //添加字段
    public boolean AddField(int index, byte type, int rec) {
        // Appends the field at the end of the record layout. The first field creates record 0
        // through Append; later fields grow the buffer by rec bytes once, which matches the longer
        // record only while the table holds a single record. The cursor ends on record 0.
        if (m_iFieldNum >= MAX_MDBF_FIELD_NUM) return false;

        m_iFieldSerno[index] = m_iFieldNum + 1;

        MDBF_FieldInfo p = m_FieldInfo_Tail[m_iFieldNum];
        p.no = index;    //字段号
        p.type = type;    //字段类型
        p.start = (short) m_iRecordLen;    //字段在记录中的偏移地址
        p.width = (short) rec;    //字段长度
        // maxlen starts at the full width, unlike SetFieldInfo, which starts it at 0.
        p.maxlen = p.width;    //字段最大长度

        m_iRecordLen += rec;
        m_iFieldNum++; //字段数

        //如果是第一次增字段
        if (m_iRecordNum == 0)
        {
            Append();
        } else {
            m_RecData.Add(rec);
            Goto(0);
        }

        return true;
    }

    public void AddFieldINT(int index, byte value) {
        // AddField leaves the cursor on record 0, so the value goes into that record at the new
        // field's start.
        if (AddField(index, (byte) FT_INT, 1)) {
            MDBF_FieldInfo p = m_FieldInfo_Tail[m_iFieldNum - 1];
            MyByteBuffer.putByte(m_RecData.GetPtr(), (m_CurrRecStart + p.start), value);
        }
    }

    public void AddFieldINT(int index, short value) {
        if (AddField(index, (byte) FT_INT, 2)) {
            MDBF_FieldInfo p = m_FieldInfo_Tail[m_iFieldNum - 1];
            MyByteBuffer.putShort(m_RecData.GetPtr(), (m_CurrRecStart + p.start), value);
        }
    }

    public void AddFieldINT(int index, int value) {
        if (AddField(index, (byte) FT_INT, 4)) {
            MDBF_FieldInfo p = m_FieldInfo_Tail[m_iFieldNum - 1];
            MyByteBuffer.putInt(m_RecData.GetPtr(), (m_CurrRecStart + p.start), value);
        }
    }

    public void AddFieldINT(int index, long value) {
        if (AddField(index, (byte) FT_INT, 8)) {
            MDBF_FieldInfo p = m_FieldInfo_Tail[m_iFieldNum - 1];
            MyByteBuffer.putLong(m_RecData.GetPtr(), (m_CurrRecStart + p.start), value);
        }
    }

    public void AddFieldString(int index, byte[] value) {
        // Field width is the array length; an empty array makes a zero-width field.
        int len = value.length;
        if (AddField(index, (byte) FT_CHAR, len)) {
            MDBF_FieldInfo p = m_FieldInfo_Tail[m_iFieldNum - 1];
            MyByteBuffer.putBytes(m_RecData.GetPtr(), (m_CurrRecStart + p.start), value, 0, len);
        }
    }

    public void AddFieldString(int index, char[] value) {
        // Width is what STD.strlen returns for value.
        int len = STD.strlen(value);
        if (AddField(index, (byte) FT_CHAR, len)) {
            MDBF_FieldInfo p = m_FieldInfo_Tail[m_iFieldNum - 1];
            STD.bytecpy(m_RecData.GetPtr(), (m_CurrRecStart + p.start), value);
        }
    }

    public void AddFieldString(int index, String value) {
        // A null value becomes an empty string, giving a zero-width field.
        if (value == null)
            value = new String();

        byte[] data = value.getBytes();
        int len = data.length;
        if (AddField(index, (byte) FT_CHAR, len)) {
            MDBF_FieldInfo p = m_FieldInfo_Tail[m_iFieldNum - 1];
            try {
                MyByteBuffer.putBytes(m_RecData.GetPtr(), (m_CurrRecStart + p.start), data, 0, len);
            } catch (Exception e) {
                Log.i("TAG", "MDBFNew.AddFieldString");
            }
        }
    }

    //否则增加一个迎接收UNICODE

    public void AddFieldStringW(int index, String value) {
        if (value == null)
            value = new String();

        int len = value.length();

        // Two bytes per char, e.g. "ab" makes a 4-byte FT_WCHAR field, read back by wcharToString
        // up to the width or a zero char.
        if (AddField(index, (byte) FT_WCHAR, len * 2)) {
            MDBF_FieldInfo p = m_FieldInfo_Tail[m_iFieldNum - 1];
            byte[] data = m_RecData.GetPtr();
            int offset = (m_CurrRecStart + p.start);
            char c;
            for (int i = 0; i < len; i++) {
                c = value.charAt(i);
                MyByteBuffer.putChar(data, offset, c);
                offset += 2;
            }
        }
    }

    //------------------------------

    public int Copy(MDBFNew dbf) {
        // -1 as num means all records.
        return Copy(dbf, 0, -1);
    }

    public int Copy(MDBFNew dbf, int start, int num) {
        // Replaces layout and records with dbf's. Descriptor objects are shared by reference, not
        // cloned. start below 0 becomes 0; num is capped at what remains, e.g. 10 records, start
        // 7, num 5 copies 3. Moves dbf's cursor. Returns this table's record count.
        Init();

        m_iRecordLen = dbf.m_iRecordLen; //记录长度
        m_iTotalRecNum = dbf.m_iTotalRecNum;
        m_iStartRecNum = dbf.m_iStartRecNum;
        m_iFieldNum = dbf.m_iFieldNum; //字段个数

        System.arraycopy(dbf.m_FieldInfo_Tail, 0, m_FieldInfo_Tail, 0, dbf.m_iFieldNum);
        //字段流水号按字段号索引，需整表复制
        System.arraycopy(dbf.m_iFieldSerno, 0, m_iFieldSerno, 0, dbf.m_iFieldSerno.length);

        if (start < 0)
            start = 0;

        if (start >= dbf.m_iRecordNum)
            return m_iRecordNum;

        int iLessRecNum = dbf.m_iRecordNum - start;
        if (num == -1)
            num = iLessRecNum;
        else
            num = Math.min(num, iLessRecNum);

        if (num > 0) {
            dbf.Goto(start);
            if (dbf.m_CurrRecStart != -1)
                Append(dbf.m_RecData.GetPtr(), dbf.m_CurrRecStart, num);
        }

        return GetRecNum();
    }

    public void DispData() {
        // Field numbers are gathered into str; the record loop prints only field numbers to
        // standard output, once per record, and no field values.
        StringBuffer str = new StringBuffer(4096);

        //显示字段名
        str.append("NO  ");
        int index;

        for (int i = 0; i < GetFieldNum(); i++) {
            index = GetFieldNo(i);
            str.append("      " + index);
        }

        for (int no = 0; no < GetRecNum(); no++) {
            //显示数据
            Goto(no);
            for (int i = 0; i < GetFieldNum(); i++) {
                index = GetFieldNo(i);
                System.out.print(index + ":");
            }
        }
    }

    /**
     * Describes one field: start and width are byte offset and size within a record, maxlen the
     * largest value length written through the setters.
     */
    class MDBF_FieldInfo {
        public int no; //字段号

        public byte type; //字段类型
        public short start; //位置
        public short width; //宽度
        public short maxlen; //字段值最大长度

        public boolean isEqual(MDBF_FieldInfo field) {
            return (no == field.no && type == field.type &&
                    start == field.start && width == field.width && maxlen == field.maxlen);
        }
    }

    /**
     * Layout-only entry used by AddPackage to build the union of two field lists.
     */
    class MTC_FieldInfo {
        public int no;//!<   字段号
        public byte type;//!<   字段类型
        public short width;//!<   字段宽
    }


    /**
     * Growable byte array: the first m_iUseSize bytes are in use, m_iMaxSize is the capacity.
     */
    class tagListBuffer {
        byte[] m_pszData;
        int m_iUseSize;
        int m_iMaxSize;

        public tagListBuffer() {
            m_pszData = null;
            m_iUseSize = 0;
            m_iMaxSize = 0;
        }

        public byte[] GetPtr() {
            return m_pszData;
        }
        
        public void Empty() {
            // Keeps the array for reuse and clears only the used bytes through STD.memset.
            if (m_iUseSize > 0) {
                STD.memset(m_pszData, 0, m_iUseSize);
                m_iUseSize = 0;
            }
        }

        public void Free() {
            m_pszData = null;
            m_iUseSize = 0;
            m_iMaxSize = 0;
        }

        /**
         * Grows only, to a multiple of 1024, e.g. 1500 becomes 2048, copying the used bytes into
         * the new array; returns the capacity.
         */
        public int AllocMem(int newsize) {
            if (newsize > m_iMaxSize) {
                //按1024字节的整数倍分配内存
                int i = ((newsize + 1023) >> 10) << 10;

                //alloc a new space
                byte[] p = new byte[i];
                if (p != null) {
                    if (m_iUseSize > 0) {
                        //store old data
                        System.arraycopy(m_pszData, 0, p, 0, m_iUseSize);
                    }

                    m_pszData = p;
                    m_iMaxSize = i;
                }
            }

            return m_iMaxSize;
        }

        public boolean Add(int size) {
            // Reserves size more bytes without writing them; callers fill them through GetPtr.
            int newsize = size + m_iUseSize;
            if (AllocMem(newsize) >= newsize) {
                m_iUseSize = newsize;
                return true;
            } else {
                return false;
            }
        }

        public boolean Add(byte[] buff, int offset, int size) {
            // A size of 0 or less copies nothing and returns false.
            if (size > 0) {
                int newsize = size + m_iUseSize;
                if (AllocMem(newsize) >= newsize) {
                    System.arraycopy(buff, offset, m_pszData, m_iUseSize, size);
                    m_iUseSize = newsize;
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }
    }

}
