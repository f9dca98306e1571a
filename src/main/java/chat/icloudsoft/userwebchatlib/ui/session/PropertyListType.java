/*
 * Gson's TypeToken reads the type argument from this subclass's generic superclass, so an instance
 * carries the full ArrayList<PropertyBean> type for deserializing a list.
 */
package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.data.bean.PropertyBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class PropertyListType extends TypeToken<ArrayList<PropertyBean>> {

    final SessionBean sessionBean;

    PropertyListType(SessionBean sessionBean) {
        this.sessionBean = sessionBean;
    }
}
