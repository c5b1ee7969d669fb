// Stands in for the shrunk Volley Response: its listener types.
package com.a.a;

public class n {
    public interface b<T> {
        void a(T response);
    }

    public interface a_2 {
        void a(s error);
    }
}
