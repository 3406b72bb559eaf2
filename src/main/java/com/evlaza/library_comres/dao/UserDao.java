package com.evlaza.library_comres.dao;

/**
 * The user store behind DaoHelper.getUserDao(); nothing reads or writes through it yet.
 */
public class UserDao {

    private static final UserDao INSTANCE = new UserDao();

    private UserDao() {
    }

    public static UserDao getInstance() {
        return INSTANCE;
    }
}
