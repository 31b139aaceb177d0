/*
 * Ride kinds looked up by position: 0 gives NORMAL, 1 AGENDAMENTO, and any other id throws.
 */
package br.com.drarorix.taxi.drivermachine.obj.enumerator;

public enum TipoCorridaEnum {
    NORMAL,
    AGENDAMENTO;

    public static TipoCorridaEnum getEnumFromID(int id) {
        return values()[id];
    }
}
