// Loads the page text from the API address given as ?base=... and shows it.
// Accepts {data: "<html>"}, {data: [{question|title, answer|content}]} or a list of such items.
function esc(s) { var d = document.createElement('div'); d.textContent = s == null ? '' : String(s); return d.innerHTML; }
function render(json) {
  var data = json && json.data !== undefined ? json.data : json;
  if (data && typeof data === 'object' && !Array.isArray(data)) data = data.content || data.description || data.data;
  if (typeof data === 'string') return data;
  if (!Array.isArray(data) || data.length === 0) return '<p>Belum ada data.</p>';
  return data.map(function (it) {
    return '<h4>' + esc(it.question || it.title) + '</h4><div>' + (it.answer || it.content || '') + '</div>';
  }).join('');
}
window.addEventListener('load', function () {
  var box = document.getElementById('content');
  var base = new URLSearchParams(location.search).get('base');
  if (!base) { box.textContent = 'Alamat tidak ditemukan.'; return; }
  fetch(base).then(function (r) { return r.json(); })
    .then(function (j) { box.innerHTML = render(j); })
    .catch(function () { box.textContent = 'Gagal memuat halaman.'; });
});
