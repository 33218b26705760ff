/*
 * Holds one shayri row: id, category, text, favourite flag and ad marker.
 */
package renletor.mahakalshayri.hindishayri.shivspecialcollection;

public class Stutas_model {
    public String Status_id,Status_category,Status_collection,favourite,Add_load;
}
