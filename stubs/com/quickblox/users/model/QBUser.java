// Stand-in for the QuickBlox SDK: a user account.
package com.quickblox.users.model;

import com.quickblox.core.helper.StringifyArrayList;

/**
 * Only five fields here; QuickBlox's QBUser also has email, phone and more.
 */
public class QBUser {
    private Integer id;
    private String fullName;
    private String login;
    private String password;
    private StringifyArrayList<String> tags;

    public Integer getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getFullName() { return fullName; }
    public void setFullName(String fullName) { this.fullName = fullName; }
    public String getLogin() { return login; }
    public void setLogin(String login) { this.login = login; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public StringifyArrayList<String> getTags() { return tags; }
    public void setTags(StringifyArrayList<String> tags) { this.tags = tags; }
}
