package com.tencent.liteav.nwd.shortvideo.joiner.widget.swipemenu;

/**
 * The closeable is passed so the handler can close the menu after the click.
 */
public interface OnSwipeMenuItemClickListener {

    /**
     * 当一个菜单被点击。
     *
     * @param closeable 实现了关闭接口的菜单。
     * @param adapterPosition RecyclerView Item 的position.
     * @param menuPosition 被点击的菜单的position.
     * @param direction 被点击菜单的方向..
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
