/*
 * One static hook takes a contact load listener and a user name; its body is empty.
 */
package app.contact.list;

import com.briretia.wadwzh.easeui.modules.contact.interfaces.OnContactLoadListener;

public final class ContactListBinder {
    public static void loadContacts(OnContactLoadListener contactLayout, String username) {
    }
}
