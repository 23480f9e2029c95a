/*
 * Stand-in for the cluster software's ResourcePermissionsImpl, which cannot
 * be had here: parses an ACL such as
 * owner:grid:rwx,pgrp:oinstall:rwx,other::r--,user:oracle:r-x
 */
package oracle.cluster.impl.crs;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.ResourcePermissions;

public class ResourcePermissionsImpl implements ResourcePermissions {
    private String m_owner;
    private final List<String> m_users = new ArrayList<String>();

    ResourcePermissionsImpl(String resource, String acl) throws CRSException {
        for (String entry : acl.split(",")) {
            String[] parts = entry.trim().split(":", -1);
            if (parts.length == 3 && parts[0].equals("owner")) {
                m_owner = parts[1];
            } else if (parts.length == 3 && parts[0].equals("user")) {
                m_users.add(parts[1]);
            }
        }
        if (m_owner == null) {
            throw new CRSException("ACL of resource " + resource + " names no owner: " + acl);
        }
    }

    public String getOwner() {
        return m_owner;
    }

    public List<String> getUsers() {
        return m_users;
    }
}
