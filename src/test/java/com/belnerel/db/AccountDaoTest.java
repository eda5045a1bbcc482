/*
 * Checks AccountDao's login history. Saving a phone that is already stored replaces that row's
 * password and time instead of adding a second row. getAllAccounts puts the row with the larger
 * time first. deleteByPhone reports how many rows it removed.
 */
package com.belnerel.db;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountDaoTest {

    /**
     * The second constructor argument is left empty, and the password is set afterwards through
     * setPassWd.
     */
    private static Account account(String phone, String password, long time) {
        Account account = new Account(phone, "", time);
        account.setPassWd(password);
        return account;
    }

    @Test
    public void savesUpdatesListsAndDeletesLoginHistory() {
        AccountDao dao = new AccountDao(RuntimeEnvironment.getApplication());
        // Phone ...01 is saved at time 100, then ...02 at time 200.
        dao.saveAccount(account("13800000001", "abc12345", 100L));
        dao.saveAccount(account("13800000002", "abc12345", 200L));
        // the same account logging in again is updated, not added
        dao.saveAccount(account("13800000001", "abc12345", 300L));

        // Only two rows remain. The third save replaced ...01, and its new time of 300 beats
        // ...02's 200, so ...01 comes first.
        List<Account> all = dao.getAllAccounts();
        assertEquals(2, all.size());
        assertEquals("13800000001", all.get(0).getPhone());
        assertEquals("abc12345", all.get(0).getPassWd());
        assertEquals(Long.valueOf(300L), all.get(0).getTime());

        // One row matches, so the return value is 1, and only ...02 is left.
        assertEquals(1, dao.deleteByPhone("13800000001"));
        all = dao.getAllAccounts();
        assertEquals(1, all.size());
        assertEquals("13800000002", all.get(0).getPhone());
    }
}
