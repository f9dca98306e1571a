/*
 * Describes a table in three sections. base_config holds numeric settings and two nested
 * protocol-id objects, other_config holds quick-menu flags and entries, and column_config is a
 * list of columns, each listing the rows it shows. Every accessor stores or returns its value
 * unchecked and uncopied. Until set, nested sections and lists are null, ints are 0 and booleans
 * are false. Code that walks from the top bean down to a ShowrowsEntity needs a null check at each
 * level: base or other config, the column list, and each column's showrows.
 */
package com.obnonia.wealth.tradenew.common.jsonbean;

import java.util.List;

public class TableProtocolConfigBean
{

    /**
     * Null until setBase_config is called, so getBase_config().getType() throws on a bean built
     * without it.
     */
    private BaseConfigEntity base_config;
    private OtherConfigEntity other_config;
    /**
     * The list keeps whatever order it was given; nothing here sorts or deduplicates columns.
     */
    private List<ColumnConfigEntity> column_config;

    public void setBase_config(BaseConfigEntity base_config)
    {
        this.base_config = base_config;
    }

    public void setOther_config(OtherConfigEntity other_config)
    {
        this.other_config = other_config;
    }

    public void setColumn_config(List<ColumnConfigEntity> column_config)
    {
        this.column_config = column_config;
    }

    public BaseConfigEntity getBase_config()
    {
        return base_config;
    }

    public OtherConfigEntity getOther_config()
    {
        return other_config;
    }

    public List<ColumnConfigEntity> getColumn_config()
    {
        return column_config;
    }

    public static class BaseConfigEntity
    {

        private int type;//界面类型
        private int total;//所有的1列表的行数
        /**
         * Not checked against column_config's size, so a count larger than the number of columns
         * is stored as is.
         */
        private int frozen_count;//冻结列数
        /**
         * Two separate ints with no range check; an unset sortdirection reads as 0, the same as an
         * explicit 0.
         */
        private int sort;
        private int sortdirection;
        /**
         * Today and history ids use two distinct classes with identical maintype and childtype
         * fields; because the types differ, one cannot be assigned where the other is expected
         * without copying the two ints across.
         */
        private TodayProtocolIdEntity today_protocol_id;
        private HistoryProtocolIdEntity history_protocol_id;
        /**
         * Held as Strings, unlike the int mainlink_no and nextlink_no below; nothing here parses
         * them.
         */
        private String history_startdate_no;
        private String history_enddate_no;
        /**
         * Set independently of next_protocal, so the flag can be true while next_protocal is still
         * null; readers must check both.
         */
        private boolean suppport_nextTable;
        private String next_protocal;
        /**
         * Both link numbers are plain ints that read as 0 when absent.
         */
        private int mainlink_no;
        private int nextlink_no;

        public int getType()
        {
            return type;
        }

        public int getTotal()
        {
            return total;
        }

        public int getFrozen_count()
        {
            return frozen_count;
        }

        public int getSort()
        {
            return sort;
        }

        public int getSortdirection()
        {
            return sortdirection;
        }

        public TodayProtocolIdEntity getToday_protocol_id()
        {
            return today_protocol_id;
        }

        public HistoryProtocolIdEntity getHistory_protocol_id()
        {
            return history_protocol_id;
        }

        public String getHistory_startdate_no()
        {
            return history_startdate_no;
        }

        public String getHistory_enddate_no()
        {
            return history_enddate_no;
        }

        public boolean isSuppport_nextTable()
        {
            return suppport_nextTable;
        }

        public String getNext_protocal()
        {
            return next_protocal;
        }

        public int getMainlink_no()
        {
            return mainlink_no;
        }

        public int getNextlink_no()
        {
            return nextlink_no;
        }

        public void setType(int type)
        {
            this.type = type;
        }

        public void setTotal(int total)
        {
            this.total = total;
        }

        public void setFrozen_count(int frozen_count)
        {
            this.frozen_count = frozen_count;
        }

        public void setSort(int sort)
        {
            this.sort = sort;
        }

        public void setSortdirection(int sortdirection)
        {
            this.sortdirection = sortdirection;
        }

        public void setToday_protocol_id(TodayProtocolIdEntity today_protocol_id)
        {
            this.today_protocol_id = today_protocol_id;
        }

        public void setHistory_protocol_id(HistoryProtocolIdEntity history_protocol_id)
        {
            this.history_protocol_id = history_protocol_id;
        }

        public void setHistory_startdate_no(String history_startdate_no)
        {
            this.history_startdate_no = history_startdate_no;
        }

        public void setHistory_enddate_no(String history_enddate_no)
        {
            this.history_enddate_no = history_enddate_no;
        }

        public void setSuppport_nextTable(boolean suppport_nextTable)
        {
            this.suppport_nextTable = suppport_nextTable;
        }

        public void setNext_protocal(String next_protocal)
        {
            this.next_protocal = next_protocal;
        }

        public void setMainlink_no(int mainlink_no)
        {
            this.mainlink_no = mainlink_no;
        }

        public void setNextlink_no(int nextlink_no)
        {
            this.nextlink_no = nextlink_no;
        }

        /**
         * Declared static inside BaseConfigEntity, so code outside refers to it as
         * TableProtocolConfigBean.BaseConfigEntity.TodayProtocolIdEntity and can create it without
         * an enclosing instance.
         */
        public static class TodayProtocolIdEntity
        {

            private int maintype;
            private int childtype;

            public int getMaintype()
            {
                return maintype;
            }

            public int getChildtype()
            {
                return childtype;
            }

            public void setMaintype(int maintype)
            {
                this.maintype = maintype;
            }

            public void setChildtype(int childtype)
            {
                this.childtype = childtype;
            }
        }

        /**
         * Same shape as TodayProtocolIdEntity but a separate type; both ints read as 0 until set.
         */
        public static class HistoryProtocolIdEntity
        {

            private int maintype;
            private int childtype;

            public int getMaintype()
            {
                return maintype;
            }

            public int getChildtype()
            {
                return childtype;
            }

            public void setMaintype(int maintype)
            {
                this.maintype = maintype;
            }

            public void setChildtype(int childtype)
            {
                this.childtype = childtype;
            }
        }
    }

    public static class OtherConfigEntity
    {

        /**
         * Both flags are primitive booleans and read as false until set.
         */
        private boolean support_quickmenu;
        private boolean support_hq_notify;
        /**
         * Not tied to support_quickmenu: the list may be filled while that flag is false, or
         * remain null while it is true.
         */
        private List<QuickmenusEntity> quickmenus;

        public void setSupport_quickmenu(boolean support_quickmenu)
        {
            this.support_quickmenu = support_quickmenu;
        }

        public void setSupport_hq_notify(boolean support_hq_notify)
        {
            this.support_hq_notify = support_hq_notify;
        }

        public void setQuickmenus(List<QuickmenusEntity> quickmenus)
        {
            this.quickmenus = quickmenus;
        }

        public boolean isSupport_quickmenu()
        {
            return support_quickmenu;
        }

        public boolean isSupport_hq_notify()
        {
            return support_hq_notify;
        }

        public List<QuickmenusEntity> getQuickmenus()
        {
            return quickmenus;
        }

        public static class QuickmenusEntity
        {

            /**
             * Has the same five String fields as MarketsConfigBean.NextTradesBean, yet the classes
             * are unrelated, so an entry of one becomes the other only by copying field by field.
             */
            private String id;
            private String name;
            private String normalIcon;
            private String clickedIcon;
            private String disableIcon;

            public void setId(String id)
            {
                this.id = id;
            }

            public void setName(String name)
            {
                this.name = name;
            }

            public void setNormalIcon(String normalIcon)
            {
                this.normalIcon = normalIcon;
            }

            public void setClickedIcon(String clickedIcon)
            {
                this.clickedIcon = clickedIcon;
            }

            public void setDisableIcon(String disableIcon)
            {
                this.disableIcon = disableIcon;
            }

            public String getId()
            {
                return id;
            }

            public String getName()
            {
                return name;
            }

            public String getNormalIcon()
            {
                return normalIcon;
            }

            public String getClickedIcon()
            {
                return clickedIcon;
            }

            public String getDisableIcon()
            {
                return disableIcon;
            }
        }
    }

    public static class ColumnConfigEntity
    {

        private String name;//列名称
        /**
         * An unset value reads as false.
         */
        private boolean support_sort;//是否支持排序
        /**
         * Free text; no set of allowed values is enforced here.
         */
        private String align;//对齐方式
        /**
         * Null until set and kept in the order given; each column owns its own list, so two
         * columns never share rows unless a caller passes the same list to both.
         */
        private List<ShowrowsEntity> showrows;

        public void setName(String name)
        {
            this.name = name;
        }

        public void setSupport_sort(boolean support_sort)
        {
            this.support_sort = support_sort;
        }

        public void setAlign(String align)
        {
            this.align = align;
        }

        public void setShowrows(List<ShowrowsEntity> showrows)
        {
            this.showrows = showrows;
        }

        public String getName()
        {
            return name;
        }

        public boolean isSupport_sort()
        {
            return support_sort;
        }

        public String getAlign()
        {
            return align;
        }

        public List<ShowrowsEntity> getShowrows()
        {
            return showrows;
        }

        public static class ShowrowsEntity
        {

            /**
             * An int that reads as 0 when absent, which cannot be told apart from a real value of
             * 0.
             */
            private int file_no;
            /**
             * Each row carries its own flag, and nothing here limits how many rows or columns set
             * it, so several can be true at once.
             */
            private boolean firstsort;
            /**
             * Kept as a String and never parsed into a number here.
             */
            private String fontsize;

            public void setFirstsort(boolean firstsort)
            {
                this.firstsort = firstsort;
            }

            public void setFile_no(int file_no)
            {
                this.file_no = file_no;
            }

            public void setFontsize(String fontsize)
            {
                this.fontsize = fontsize;
            }

            public boolean isFirstsort()
            {
                return firstsort;
            }

            public int getFile_no()
            {
                return file_no;
            }

            public String getFontsize()
            {
                return fontsize;
            }
        }
    }
}
